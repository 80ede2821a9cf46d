package com.bellevik.szkj.findjob.main;

/**
 * Calls the activity's submitRegister on this new thread, not on the caller's.
 */
class DelayedInitThread extends Thread {
	final CompanyReginsetActivty activity;

	DelayedInitThread(CompanyReginsetActivty activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		activity.submitRegister();
	}
}
