/*
 * Single-method callback interface; implementers receive onFinish with no arguments.
 */
package com.bellevik.szkj.findjob.frame;

public interface OnFinishListener {
	void onFinish();
}
