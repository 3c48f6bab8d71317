/*
 * Builds one page fragment per module for a ViewPager. Every fragment receives the same download
 * info, type, book and server list. Module id 7 gets an EpaperContentFragment, and every other id
 * gets a ModuleListFragment, which also receives the subject.
 */
package com.caldario.epaper.modules.epaper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import com.caldario.epaper.modules.epaper.bean.EpaperInfo;
import com.caldario.epaper.modules.epaper.bean.EpaperInfo.Server;
import com.caldario.epaper.modules.epaper.bean.Module;
import com.caldario.epaper.modules.epaper.ui.EpaperContentFragment;
import com.caldario.epaper.modules.epaper.ui.ModuleListFragment;
import com.caldario.epaper.util.download.DownloadInfo;

import java.util.List;

/**
 * FragmentStatePagerAdapter can destroy off-screen page fragments and keep their saved state, so
 * getItem may be called again for the same position.
 */
public class ModulePagerAdapter extends FragmentStatePagerAdapter {
	private List<Module> modules;
	private int type;
	private EpaperInfo info;
	private List<Server> servers;
	private DownloadInfo downloader;
	private String subject;
	
	public ModulePagerAdapter(FragmentManager fm, List<Module> modules, DownloadInfo downloader, String subject,int type, EpaperInfo info, List<Server> servers) {
		super(fm);
		this.modules = modules;
		this.type = type;
		this.info = info;
		this.servers = servers;
		this.downloader = downloader;
		this.subject = subject;
	}

	@Override
	public Fragment getItem(int pos) {
		if (modules == null) {
			// Reached only when modules is null, and getCount is then 0, so the pager has no pages
			// to request.
			return null;
		}
		Module module = modules.get(pos);
		
		switch (module.getModuleInfo().getModuleId()) {
		case 7:
			return EpaperContentFragment.newInstance(downloader,module,type,info, servers);
		default:
			return ModuleListFragment.newInstance(downloader,module,subject,type, info, servers);
		}
	}

	@Override
	public int getCount() {
		return modules == null ? 0 : modules.size();
	}
}
