/*
 * Shows one module's resources as a list and hands row taps to ModuleItemClickListener.
 * newInstance packs the download info, module, intent string and server list into the arguments
 * bundle. It stores the service type and epaper info in static fields, so the latest newInstance
 * call sets them for every instance, and the click listener can change serviceType for all of
 * them. onAttach, which the fragment lifecycle calls before onCreateView, supplies the activity
 * that is passed to the adapter.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caldario.epaper.R;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.adapter.ModuleContentAdapter;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo.Server;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.util.download.DownloadInfo;
import com.caldario.epaper.widget.ChooseModeDialog;

import java.io.Serializable;
import java.util.List;

@SuppressLint("ValidFragment")
public class ModuleListFragment extends Fragment {

    /**
     * Set in onAttach; serves as the context for the adapter, the dialogs and the toasts opened
     * from row taps.
     */
    Activity activity;

    private ListView listView;
    
    DownloadInfo downloadInfo;
    String intentString;
    Module module;
    
    /**
     * Shared by all instances: set by newInstance, then read and updated by
     * ModuleItemClickListener. A positive value means a service is chosen; a negative value means
     * one is still to be picked.
     */
    static int serviceType;
    static EpaperInfo epaperInfo;
    EApplication app;
    List<Server> servers;
    /**
     * The subscription chosen by the latest row tap; it is cleared and found again on each tap.
     */
    ServiceDetail serviceDetail;
    ChooseModeDialog dialog;

    public static ModuleListFragment newInstance(DownloadInfo downloadInfo, Module module, String intentString, 
            int serType, EpaperInfo epaper, List<Server> ser) {
        Bundle args = new Bundle();
        serviceType = serType;
        epaperInfo = epaper;
        // These keys must match the ones read in onCreateView. The server list is cast to
        // Serializable, so a non-serializable list throws ClassCastException here.
        args.putSerializable("INTENT_FLAG_DOWNLOAD_INFO", downloadInfo);
        args.putSerializable("INTENT_FLAG_OBJ", module);
        args.putSerializable("INTENT_FLAG_OBJ_LIST", (Serializable) ser);
        args.putString("INTENT_FLAG_STR", intentString);
        ModuleListFragment fragment = new ModuleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.adapter_content_content, container, false);
        listView = (ListView) root.findViewById(R.id.content_content_lv);
        Bundle arg = getArguments();
        // Kept so the click listener can read the service detail list.
        app = (EApplication) getActivity().getApplication();
        // Without arguments these fields stay null, and the adapter receives a null module.
        if (arg != null) {
            downloadInfo = (DownloadInfo) arg.getSerializable("INTENT_FLAG_DOWNLOAD_INFO");
            module = (Module) arg.getSerializable("INTENT_FLAG_OBJ");
            intentString = arg.getString("INTENT_FLAG_STR");
            servers = (List<Server>) arg.getSerializable("INTENT_FLAG_OBJ_LIST");
        }
        ModuleContentAdapter contentAdapter = new ModuleContentAdapter(activity, module);
        listView.setAdapter(contentAdapter);
        listView.setOnItemClickListener(new ModuleItemClickListener(this));
        return root;
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
