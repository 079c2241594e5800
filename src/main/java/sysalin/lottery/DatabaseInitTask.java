/*
 * First step of a startup chain. In the background it loads the server configuration, then opens
 * and closes the writable lottery database. On the UI thread it then starts AccountSyncTask.
 * Exceptions in the background step are only printed, so the account task starts even when setup
 * failed.
 */
package sysalin.lottery;

import android.os.AsyncTask;

import sysalin.common.ServerConfigLoader;
import sysalin.lottery.db.LotteryDatabase;

class DatabaseInitTask extends AsyncTask<Void, Void, Void> {

    final MainActivity activity;

    public DatabaseInitTask(MainActivity activity) {
        this.activity = activity;
    }

    protected Void prepareDatabase(Void... params) {
        try {
            ServerConfigLoader.loadConfig(activity);

            LotteryDatabase db = LotteryDatabase.getInstance(activity);
            db.openWritableDatabase();
            db.close();
        }
        catch (Exception ex) {
        	ex.printStackTrace();
        }
        return null;
    }

    protected void startAccountTask(Void result) {
        new AccountSyncTask(activity).execute();
    }

    @Override
    protected void onPreExecute()
    {
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return this.prepareDatabase(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        startAccountTask(result);
    }
}
