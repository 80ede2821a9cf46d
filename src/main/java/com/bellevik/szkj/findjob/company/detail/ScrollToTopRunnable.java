/*
 * Runnable posted to the company page's scroll view that scrolls it back to the top-left corner
 * when the UI thread runs it.
 */
package com.bellevik.szkj.findjob.company.detail;

class ScrollToTopRunnable implements Runnable {

    final CompanyInfoTask task;

    ScrollToTopRunnable(CompanyInfoTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.scrollView.scrollTo(0,0);
    }
}
