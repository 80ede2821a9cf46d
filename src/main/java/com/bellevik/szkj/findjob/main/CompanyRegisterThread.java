/*
 * Runs the company registration activity's submitRegister off the caller's thread; the caller must
 * use start(), because calling run() directly stays on its own thread.
 */
package com.bellevik.szkj.findjob.main;

/**
 * Calls the activity's submitRegister on this new thread, not on the caller's.
 */
class CompanyRegisterThread extends Thread {
	final CompanyReginsetActivty activity;

	CompanyRegisterThread(CompanyReginsetActivty activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		activity.submitRegister();
	}
}
