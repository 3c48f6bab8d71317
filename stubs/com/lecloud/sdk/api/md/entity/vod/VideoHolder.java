// Stand-in for the LeCloud video SDK's VideoHolder (vendor SDK, not served): media data of one video,
// delivered in-process under "data" with media-data code 6000.
package com.lecloud.sdk.api.md.entity.vod;

import android.os.Parcel;
import android.os.Parcelable;

import com.lecloud.sdk.api.md.entity.action.CoverConfig;

import java.util.LinkedHashMap;

public class VideoHolder implements Parcelable {
	private final String title;
	private final String defaultVtype;
	private final LinkedHashMap<String, String> vtypes;
	private final CoverConfig coverConfig;

	public VideoHolder(String title, String defaultVtype, LinkedHashMap<String, String> vtypes,
			CoverConfig coverConfig) {
		this.title = title;
		this.defaultVtype = defaultVtype;
		this.vtypes = vtypes;
		this.coverConfig = coverConfig;
	}

	public String getTitle() {
		return title;
	}

	public String getDefaultVtype() {
		return defaultVtype;
	}

	/** Definition key to display name, in offer order. */
	public LinkedHashMap<String, String> getVtypes() {
		return vtypes;
	}

	public CoverConfig getCoverConfig() {
		return coverConfig;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(defaultVtype);
		dest.writeSerializable(vtypes);
	}

	public static final Creator<VideoHolder> CREATOR = new Creator<VideoHolder>() {
		@SuppressWarnings("unchecked")
		@Override
		public VideoHolder createFromParcel(Parcel in) {
			String title = in.readString();
			String defaultVtype = in.readString();
			LinkedHashMap<String, String> vtypes = (LinkedHashMap<String, String>) in.readSerializable();
			return new VideoHolder(title, defaultVtype, vtypes, null);
		}

		@Override
		public VideoHolder[] newArray(int size) {
			return new VideoHolder[size];
		}
	};
}
