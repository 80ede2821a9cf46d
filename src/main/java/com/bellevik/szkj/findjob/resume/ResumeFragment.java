/*
 * Shows the logged-in user's resumes and lets them create, edit or preview one. Each onResume
 * checks the network, and when a userId is stored in prefs it shows progress and starts
 * ResumeFragmentLoadTask with the per-user list URL. refreshList rebuilds the adapter from the
 * shared resumes list and switches between the list and the empty placeholder. The create button
 * needs network, a userId and fewer than three resumes before it starts CreateResumeThread.
 * editResume stores the chosen resume's id and title in prefs before opening the editor, and
 * onItemClick opens a web preview of the resume at that position.
 */
package com.bellevik.szkj.findjob.resume;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.ApiUrls;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.adapter.ResumeListAdapter;
import com.bellevik.szkj.findjob.leftmenu.right.CommonWebViewActivity;
import com.bellevik.szkj.findjob.model.ResumeItem;
import com.bellevik.szkj.findjob.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class ResumeFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private View contentView;

    private ListView listView;

    private ResumeListAdapter adapter;

    /**
     * Created in onCreateView, so any method that reads prefs depends on the view having been
     * created first.
     */
    Session prefs;

    /**
     * Shared with the load task and the adapter; refreshList and the three-resume limit both
     * depend on its size.
     */
    List<ResumeItem> resumes = new ArrayList<ResumeItem>();

    HttpHelper httpHelper = new HttpHelper();

    boolean refreshed = false;

    /**
     * Built around this fragment and handed to every adapter that refreshList creates.
     */
    Handler handler = new ResumeListHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.contentView = inflater.inflate(R.layout.fragment_resume, container, false);
        contentView.findViewById(R.id.tv_create_resume).setOnClickListener(this);
        this.listView = (ListView) contentView.findViewById(R.id.lv_resume);
        this.prefs = new Session(getActivity());
        return this.contentView;
    }

    /**
     * Creates a fresh adapter on each call instead of updating the old one, so the list shows
     * whatever resumes holds at that moment; an empty list hides the ListView and shows
     * ll_empty_resume instead.
     */
    final void refreshList() {
        if (resumes.size() != 0) {
            this.listView.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ll_empty_resume).setVisibility(View.GONE);
        } else {
            this.listView.setVisibility(View.GONE);
            contentView.findViewById(R.id.ll_empty_resume).setVisibility(View.VISIBLE);
        }
        this.adapter = new ResumeListAdapter(this.getActivity(), resumes, handler);
        this.listView.setAdapter(adapter);
    }


    /**
     * With userId "15" the request URL ends in "get-resumelist/user_id/15".
     */
    final void loadResumes() {
        new ResumeFragmentLoadTask(this).execute(new String[]{
                ApiUrls.baseUrl
                        + "api/per-resume/get-resumelist/user_id/"
                        + this.prefs.getUserPref("userId")});
    }

    private void createResume() {
        new CreateResumeThread(this).start();
    }

    private void checkLoginAndLoad() {
        // An empty userId means nobody is logged in, so no progress is shown and nothing is
        // loaded.
        if(this.prefs.getUserPref("userId").length()!=0){
            this.prefs.showProgress();
            loadResumes();
        }
        // Runs whether or not a user is logged in.
        this.prefs.removeUserPref("searchMain");
    }

    void editResume(int position) {
        Intent i = new Intent(getActivity(), CreateStandardResumeActivity.class);
        // Both prefs are written before startActivity so CreateStandardResumeActivity can read
        // them; position must index an existing entry of resumes.
        this.prefs.saveUserPref("resumeId",String.valueOf(this.resumes.get(position).getId()));
        this.prefs.saveUserPref("resumetitle",this.resumes.get(position).getTitle());
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtils.isNetworkConnected(getActivity())) {
            this.contentView.findViewById(R.id.tv_no_network).setVisibility(View.GONE);
            checkLoginAndLoad();
        } else {
            this.prefs.showNetworkError();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_create_resume:
                if (CommonUtils.isNetworkConnected(getActivity())) {
                    // Progress is shown before the checks, so each branch that does not start the
                    // create thread hides it again.
                    prefs.showProgress();
                    if (this.prefs.getUserPref("userId").length() != 0) {
                        // a user may keep at most three resumes
                        if (resumes.size()<3){
                            // CreateResumeThread opens the editor once the new id is stored.
                            createResume();
                        }else {
                            Toast.makeText(getActivity(),"已经到达上限！",Toast.LENGTH_SHORT).show();
                            prefs.hideProgress();
                        }

                    } else {
                        this.prefs.showLoginDialog();
                        prefs.hideProgress();
                    }
                } else
                    this.prefs.showNetworkError();
                break;
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The preview URL is wxPreviewResumeUrl followed by the resume id, so id 7 gives that base
        // followed by "7".
        prefs.startActivityWithExtra(CommonWebViewActivity.class,"url",ApiUrls.wxPreviewResumeUrl+String.valueOf(resumes.get(position).getId()));
    }

}
