/*
 * Keeps an adapter's selected job-type names and codes in step with one child checkbox, and writes
 * both lists to Session after every change. At most five codes can be selected: checking a sixth
 * shows a toast and unchecks the box again. The pref keys written depend on whether the intension
 * pref equals 1.
 */
package com.bellevik.szkj.findjob.adapter;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.bellevik.szkj.findjob.model.JobGroup;
import com.bellevik.szkj.findjob.account.CommonUtils;

class JobTypeCheckListener implements CompoundButton.OnCheckedChangeListener{
    final JobTypeExpandableAdapter owner;
    final int groupPosition;
    final int childPosition;

    JobTypeCheckListener(JobTypeExpandableAdapter owner,int groupPosition,int childPosition) {
        this.owner=owner;
        this.groupPosition=groupPosition;
        this.childPosition=childPosition;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final JobGroup child = owner.groups.get(groupPosition).getChildren()
                .get(childPosition);
        // Codes are compared as strings, the same form they have when joined and saved to prefs.
        String code = String.valueOf(child.getCode());
        String name = child.getName();
        Log.e("点击的Code...", code+"名称："+name);
        if (isChecked) {
            if (!owner.selectedCodes.contains(code)) {
                // With 5 codes already selected, the new one is refused.
                if (owner.selectedCodes.size() < 5) {
                    owner.selectedNames.add(name);
                    owner.selectedCodes.add(code);
                } else {
                    // 以下添加Toast提示信息
                    Toast.makeText(owner.context, "最多添加5个职位！",
                            Toast.LENGTH_SHORT).show();
                    // Unchecking fires this listener again with isChecked false. The code is not
                    // in the list, so that pass removes nothing but still saves.
                    buttonView.setChecked(false);
                }
            }
        } else {
            if (owner.selectedCodes.contains(code)) {
                // remove(Object) drops the first equal string, not an entry at an index.
                owner.selectedCodes.remove(code);
                owner.selectedNames.remove(name);
            }
        }
        // Saves on every call, even when nothing changed. The joined strings are read back by
        // JobTypeExpandableAdapter's constructor under the same keys.
        if (owner.prefs.getIntension("intension").equals("1")) {
            owner.prefs.saveIntension("intensionJobType",
                    CommonUtils.join(owner.selectedNames, ","));
            owner.prefs.saveIntension("intensionJobTypeCode",
                    CommonUtils.join(owner.selectedCodes, ","));
        } else {
            owner.prefs.saveUserPref("jobType",
                    CommonUtils.join(owner.selectedNames, ","));
            owner.prefs.saveUserPref("jobTypeCode",
                    CommonUtils.join(owner.selectedCodes, ","));
        }

    }
}
