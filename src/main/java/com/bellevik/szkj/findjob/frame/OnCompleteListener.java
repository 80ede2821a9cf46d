/*
 * Single-method callback interface; implementers receive onComplete with no arguments.
 */
package com.bellevik.szkj.findjob.frame;

public interface OnCompleteListener {
	void onComplete();
}
