/*
 * Runs one poll tick on the service's handler: unless the live screen is found among running
 * tasks, it reloads settings and, during minutes 18 to 22 of the current region's draw hour, posts
 * one draw notification. It reads and writes the service's package-private fields directly, so
 * loadSettings has to run first because it refreshes regionId, notifyNew and the region flags. The
 * notified flag blocks repeats within a window. A tick that reaches the window checks outside
 * every window clears it. Any exception is printed and ends the tick.
 */
package sysalin.lottery.services;

import java.util.Calendar;

@SuppressWarnings("unused")
class PollRunnable implements Runnable {
	
	final ResultPollTask pollTask;
	 
	PollRunnable(ResultPollTask pollTask) {
		this.pollTask = pollTask;
	 }
	 
@Override
 public void run() {
	   
	   try{

		// check if Live activity on top 
		   if(!pollTask.service.isLiveActivityOnTop()){
			   
			   // Refreshes regionId from the clock and the preferences on every tick, and the
			   // checks below depend on those values.
			   pollTask.service.loadSettings();
			   
			   if(pollTask.service.notifyNew == 1){
				   
				   // notify if current time is between minute 17 and 22 of the region's draw hour
					Calendar cal =  Calendar.getInstance();  
					// HOUR is the 12-hour field (0 to 11), so the PM test is what separates 4 PM
					// from 4 AM.
					int hour = cal.get(Calendar.HOUR);   			  
    			    int minute =  cal.get(Calendar.MINUTE);
    			    int am = cal.get(Calendar.AM_PM);
					
				     // Example: at 4:20 PM loadSettings has set regionId to 2, hour is 4, am is PM
				     // and 20 lies in 18..22, so this branch runs.
				     if( pollTask.service.regionId== 2 && am == Calendar.PM &&((hour == 4 || hour == 16)) && minute > 17 && minute <= 22 ){
				    	 
					    // Only the flag that matches regionId can pass, so in this branch
					    // southEnabled decides.
					    if(!pollTask.service.notified && (( pollTask.service.regionId == 1 &&  pollTask.service.northEnabled) || ( pollTask.service.regionId == 2 &&   pollTask.service.southEnabled)  || ( pollTask.service.regionId == 3 &&  pollTask.service.middleEnabled))){
					    	
					    	pollTask.service.showNotification("Đang quay thưởng XS " + (pollTask.service.regionId == 1 ?"Miền Bắc" : (pollTask.service.regionId == 2 ? "Miền Nam" : "Miền Trung"))) ;
					    	pollTask.service.notified =  true;
							
							
						}
				     }else if( pollTask.service.regionId== 3 && am == Calendar.PM && ((hour == 5 || hour == 17)) && minute > 17 && minute <= 22 ){
				    	 
					    if(!pollTask.service.notified && (( pollTask.service.regionId == 1 &&  pollTask.service.northEnabled) || ( pollTask.service.regionId == 2 &&   pollTask.service.southEnabled)  || ( pollTask.service.regionId == 3 &&  pollTask.service.middleEnabled))){
					    	
					    	pollTask.service.showNotification("Đang quay thưởng XS " + (pollTask.service.regionId == 1 ?"Miền Bắc" : (pollTask.service.regionId == 2 ? "Miền Nam" : "Miền Trung"))) ;
								
					    	pollTask.service.notified =  true;
							
							
						}
					}else if( pollTask.service.regionId== 1 && am == Calendar.PM && ((hour == 6 || hour == 18)) && minute > 17 && minute <= 22 ){
				    	 
					    if(!pollTask.service.notified && (( pollTask.service.regionId == 1 &&  pollTask.service.northEnabled) || ( pollTask.service.regionId == 2 &&   pollTask.service.southEnabled)  || ( pollTask.service.regionId == 3 &&  pollTask.service.middleEnabled))){
					    	
					    	pollTask.service.showNotification("Đang quay thưởng XS " + ( pollTask.service.regionId == 1 ?"Miền Bắc" : (pollTask.service.regionId == 2 ? "Miền Nam" : "Miền Trung"))) ;
								
					    	pollTask.service.notified =  true;
							
						}
					}else{
						// Clearing here lets the next window notify again. Ticks skipped by the
						// live-screen or notifyNew checks leave the flag unchanged.
						pollTask.service.notified = false;
					}
			   }
		   }
	   }catch(Exception e){
		   e.printStackTrace(); 
	   }
	   
   }

}
