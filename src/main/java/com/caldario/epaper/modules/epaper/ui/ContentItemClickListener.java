/*
 * Decides what a tap on a content list entry does. It first resolves fragment.selectedService from
 * the application's service detail list, either by the fixed service type or by matching the
 * fragment's server list. If no service is found, or the chosen one is expired under certain
 * isFree/isShow values, it shows an expired-service dialog or a server picker. Otherwise it opens
 * the work browser. selectedServiceType and epaperInfo are static on EpaperContentFragment, so
 * every instance shares them.
 */
package com.caldario.epaper.modules.epaper.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.epaper.StringResourceIds;
import com.caldario.epaper.modules.epaper.util.ActivityNavigator;
import com.caldario.epaper.modules.epaper.util.ServerSelectDialog;
import com.caldario.epaper.modules.me.bean.ServiceDetail;
import com.caldario.epaper.util.DialogUtils;

import java.util.Iterator;
import java.util.List;

class ContentItemClickListener implements AdapterView.OnItemClickListener {
   final EpaperContentFragment fragment;

   ContentItemClickListener(EpaperContentFragment fragment) {
      this.fragment = fragment;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Cleared first so that a service chosen on an earlier tap is not reused.
      this.fragment.selectedService = null;
      // A positive type was fixed through newInstance. The loop does not stop on a match, so the
      // last detail with that type wins.
      if(this.fragment.selectedServiceType > 0) {
         int serviceType = this.fragment.selectedServiceType;
         Iterator<ServiceDetail> iterator = this.fragment.app.getServiceDetailList().iterator();

         while(iterator.hasNext()) {
            ServiceDetail detail = iterator.next();
            if(detail.getServiceType() == serviceType) {
               this.fragment.selectedService = detail;
            }
         }
      } else if(this.fragment.servers != null && this.fragment.servers.size() > 0) {
         // Without a fixed type, details are scanned in list order against each server id. A VIP
         // match ends the whole search at once; otherwise the first non-expired match is kept.
         // E.g. servers [3,7], details [type 7 expired, type 3 valid], type -1: selectedService
         // becomes the type 3 detail and the type becomes 7.
         List<ServiceDetail> details = this.fragment.app.getServiceDetailList();

         searchServices:
         for(int i = 0; i < details.size(); ++i) {
            ServiceDetail detail = details.get(i);

            for(int j = 0; j < this.fragment.servers.size(); ++j) {
               if(this.fragment.servers.get(j).getId() == detail.getServiceType()) {
                  // Only a negative type is replaced here; a type of exactly 0 also reaches this
                  // branch but keeps its value.
                  if(EpaperContentFragment.selectedServiceType < 0) {
                     EpaperContentFragment.selectedServiceType = this.fragment.servers.get(j).getId();
                  }

                  if(detail.isVip()) {
                     this.fragment.selectedService = detail;
                     break searchServices;
                  }

                  if(!detail.isbExpired() && this.fragment.selectedService == null) {
                     this.fragment.selectedService = detail;
                  }
               }
            }
         }

         // If no detail matched, the type falls back to the first server's id, again only when the
         // type is negative.
         if(EpaperContentFragment.selectedServiceType < 0) {
            EpaperContentFragment.selectedServiceType = this.fragment.servers.get(0).getId();
         }
      }

      // With no service, a null list or a single server shows the expired-service dialog with code
      // 104. With several servers the user picks one, which opens the purchase screen.
      if(this.fragment.selectedService == null) {
         if(this.fragment.servers == null || this.fragment.servers.size() <= 1) {
            DialogUtils.showServiceExpired(this.fragment.getActivity(), EpaperContentFragment.selectedServiceType, this.fragment.selectedService, 104);
            return;
         }

         (new ServerSelectDialog(this.fragment.getActivity(), this.fragment.servers, new ServerPickFirstCallback(this))).show();
      } else if(this.fragment.selectedService != null && this.fragment.selectedService.isbExpired() && EpaperContentFragment.epaperInfo.getIsFree() == 1 && this.fragment.selectedService.getIsShow() == 1) {
         // Reached when the service is expired, the static epaperInfo has isFree 1 and the service
         // has isShow 1. The choice between dialog and picker is the same as in the null case.
         if(this.fragment.servers == null || this.fragment.servers.size() <= 1) {
            DialogUtils.showServiceExpired(this.fragment.getActivity(), EpaperContentFragment.selectedServiceType, this.fragment.selectedService, 104);
            return;
         }

         (new ServerSelectDialog(this.fragment.getActivity(), this.fragment.servers, new ServerPickSecondCallback(this))).show();
      } else if(this.fragment.selectedService != null && this.fragment.selectedService.isbExpired() && EpaperContentFragment.epaperInfo.getIsFree() == 0 && this.fragment.selectedService.getIsShow() == 0) {
         // Reached when the service is expired, with isFree 0 and isShow 0.
         if(this.fragment.servers == null || this.fragment.servers.size() <= 1) {
            DialogUtils.showServiceExpired(this.fragment.getActivity(), EpaperContentFragment.selectedServiceType, this.fragment.selectedService, 104);
            return;
         }

         (new ServerSelectDialog(this.fragment.getActivity(), this.fragment.servers, new ServerPickThirdCallback(this))).show();
      } else if(this.fragment.selectedService != null && this.fragment.selectedService.isbExpired() && EpaperContentFragment.epaperInfo.getIsFree() == 0 && this.fragment.selectedService.getIsShow() == 1) {
         // Reached when the service is expired, with isFree 0 and isShow 1.
         if(this.fragment.servers == null || this.fragment.servers.size() <= 1) {
            DialogUtils.showServiceExpired(this.fragment.getActivity(), EpaperContentFragment.selectedServiceType, this.fragment.selectedService, 104);
            return;
         }

         (new ServerSelectDialog(this.fragment.getActivity(), this.fragment.servers, new ServerPickFourthCallback(this))).show();
      } else {
         // Reached when the service is not expired, or when it is expired with isFree 1 and isShow
         // 0, or with values other than 0 and 1. The tapped position is passed on with the
         // download info and module.
         ActivityNavigator.startDoWorkBrowser(StringResourceIds.go_back, this.fragment.hostActivity, 1, this.fragment.downloadInfo, this.fragment.module, position);
         return;
      }

   }
}
