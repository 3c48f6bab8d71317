/*
 * Fragment that shows one module's content list. newInstance stores the service type and
 * EpaperInfo in static fields, and puts the DownloadInfo and Module in the arguments Bundle.
 * onCreateView reads those arguments back, builds a ModuleContentAdapter and attaches
 * ContentItemClickListener, which reads this fragment's fields directly. Each newInstance call
 * overwrites the static fields, so the most recently created fragment's values apply to all
 * instances.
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

import com.caldario.epaper.LayoutIds;
import com.caldario.epaper.ResourceIds;
import com.caldario.epaper.application.EApplication;
import com.caldario.epaper.modules.epaper.adapter.ModuleContentAdapter;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.util.download.DownloadInfo;

import java.util.List;

@SuppressLint({"ValidFragment"})
public class EpaperContentFragment extends Fragment {
   // Rewritten by newInstance and by ContentItemClickListener. It is kept outside the arguments
   // Bundle, so it is not restored along with the arguments.
   static int selectedServiceType;
   static EpaperInfo epaperInfo;
   Activity hostActivity;
   DownloadInfo downloadInfo;
   Module module;
   EApplication app;
   // ContentItemClickListener treats a null list and a one-element list alike: it shows the
   // expired-service dialog instead of a server picker.
   List<EpaperInfo.Server> servers;
   ServiceDetail selectedService;
   private ListView contentListView;

   public static EpaperContentFragment newInstance(DownloadInfo info, Module moduleInfo, int serviceType, EpaperInfo paperInfo, List<EpaperInfo.Server> serverList) {
      selectedServiceType = serviceType;
      epaperInfo = paperInfo;
      Bundle args = new Bundle();
      args.putSerializable("INTENT_FLAG_DOWNLOAD_INFO", info);
      args.putSerializable("INTENT_FLAG_OBJ", moduleInfo);
      EpaperContentFragment fragment = new EpaperContentFragment();
      fragment.setArguments(args);
      return fragment;
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(LayoutIds.adapter_content_content, container, false);
      this.app = (EApplication)this.getActivity().getApplication();
      this.contentListView = (ListView)view.findViewById(ResourceIds.content_content_lv);
      Bundle args = this.getArguments();
      if(args != null) {
         this.downloadInfo = (DownloadInfo)args.getSerializable("INTENT_FLAG_DOWNLOAD_INFO");
         this.module = (Module)args.getSerializable("INTENT_FLAG_OBJ");
      }

      // onAttach runs before onCreateView, so hostActivity is already set here. module stays null
      // if the fragment has no arguments.
      ModuleContentAdapter adapter = new ModuleContentAdapter(this.hostActivity, this.module);
      this.contentListView.setAdapter(adapter);
      this.contentListView.setOnItemClickListener(new ContentItemClickListener(this));
      return view;
   }

   public void onAttach(Activity activity) {
      super.onAttach(activity);
      this.hostActivity = activity;
   }
}
