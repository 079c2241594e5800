package sysalin.lottery.services;

import java.util.TimerTask;

// Posts a poll run onto the service's handler on every timer tick
class ResultPollTask extends TimerTask {
 
	 final TuongThuatXoso service;
	 
	 ResultPollTask(TuongThuatXoso service) {
		 this.service = service;
	 }
	 
 @Override
 public void run() {

  // The timer thread hands the work to the service's main-thread handler.
  service.handler.post(new PollRunnable(this));
 } 
  
}
