/*
 * Lists job postings with a collect toggle and a selection checkbox on each row, and builds a
 * bottom-anchored dialog that lists the user's resumes. showDialog inflates the dialog view,
 * starts LoadResumesTask on the resume-list URL plus the stored userId, and sets the window
 * animation, gravity and full width. The package-visible fields hold state for the helper
 * listeners, task and handler created with this adapter as owner. Rows already applied to get a
 * fixed background and a checkbox that cannot be clicked.
 */
package com.bellevik.szkj.findjob.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.model.JobItem;
import com.bellevik.szkj.findjob.model.ResumeItem;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.Session;

import java.util.ArrayList;
import java.util.List;

public class JobSelectDialogAdapter extends BaseListAdapter<JobItem> implements
        View.OnClickListener {
    /**
     * Holds the selection checkbox of the row bound most recently; each bind overwrites it.
     */
    CheckBox checkBox;
    Dialog dialog;
    RelativeLayout container;
    Context context;
    ListView listView;
    /**
     * Both lists start empty, and none of this class's own methods add to them.
     */
    List<String> selectedJobIds = new ArrayList<>();
    List<ResumeItem> resumes = new ArrayList<>();
    private List<JobItem> jobs;
    Handler handler = new UiHandler(this);
    Session prefs;

    public JobSelectDialogAdapter(Context context, int resource,
                                  List<JobItem> objects, RelativeLayout container) {
        super(context, resource, objects);
        this.container = container;
        // Keeps the list passed in so addJob can append to it.
        this.jobs = objects;
        this.context = context;
        prefs = new Session(context);
    }

    /**
     * Builds a new dialog on each call and replaces the dialog and listView fields. The resume
     * load starts before the item click listener is set.
     */
    final void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.job_dialog,
                null);
        listView = (ListView) view.findViewById(R.id.lst_resumes);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        dialog = new Dialog(context, R.style.recommendJobDialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LoadResumesTask task = new LoadResumesTask(this);
        // The userId is appended directly to the resume-list URL with no separator added.
        task.execute(ApiUrls.resumeListToPostUrl
                + prefs.getUserPref("userId"));
        listView.setOnItemClickListener(new ItemClickListener(this));
        // 弹出框位置
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // FILL_PARENT is the older name for MATCH_PARENT, so the dialog spans the window width.
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        dialogWindow.setAttributes(lp);
        // Touching outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void bindItem(ViewHolder holder, final JobItem posting) {
        holder.setText(R.id.job_posting_title, posting.getTitle());
        holder.setText(R.id.job_posting_name, posting.getCompanyName());
        String placeAndDate = posting.getArea() + "|" + posting.getPublishDate();
        holder.setText(R.id.job_posting_date, placeAndDate);
        holder.setText(R.id.job_posting_salary, posting.getSalary());
        holder.setText(R.id.job_type_brief, posting.getJobType());
        checkBox = (CheckBox) holder.findView(R.id.select_job_posting);

        // 设置收藏图标
        holder.setVisibility(R.id.select_job_posting, View.GONE);
        holder.setOnClickListener(R.id.job_posting_toggle,
                new ToggleClickListener(this, posting));
        holder.setSelectedTag(R.id.job_posting_toggle, posting,
                posting.getCollected() == 1, R.mipmap.ic_toggle_on,
                R.mipmap.ic_toggle_off);
        // 设置单选按钮状态
        holder.setOnCheckedChangeListener(R.id.select_job_posting,
                new ResumeCheckListener(this, holder, posting));
        // The checked state comes from the posting's own flag, so a recycled row shows the item it
        // now holds.
        holder.setSelectedTag(R.id.select_job_posting, posting,
                posting.isChecked(), R.mipmap.ic_pressed, R.mipmap.ic_normal);
        // An applied value of 1 sets the selected background and disables clicks on the checkbox.
        // Any other value makes it clickable again, which a recycled row needs after it showed an
        // applied item.
        if (posting.getApplied() == 1) {
            holder.setBackgroundRes(R.id.select_job_posting,
                    R.mipmap.ic_selected);
            holder.setClickable(R.id.select_job_posting, false);
        } else {
            holder.setClickable(R.id.select_job_posting, true);
        }
        // Looks up the reset button in the outer container and gives it a new listener on every
        // bind, so the listener from the last bind is the one in effect.
        container.findViewById(R.id.btn_reset).setOnClickListener(new ResetClickListener(this));
    }

    /**
     * Appends to the list kept at construction and does not itself refresh the list view.
     */
    public void addJob(JobItem item) {
        jobs.add(item);
    }

    @Override
    public void onClick(View v) {
        // btn_cancel is the only view given this listener in showDialog, and a click there
        // dismisses the current dialog.
        dialog.dismiss();
    }
}
