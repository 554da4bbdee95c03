// Stand-in for Play Games' SnapshotMetadata: a saved game's name and last change time; Parcelable so it rides in an Intent.
package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

public class SnapshotMetadata implements Parcelable
{
	private final String uniqueName;
	private final long lastModifiedTimestamp;

	public SnapshotMetadata(String uniqueName, long lastModifiedTimestamp)
	{
		this.uniqueName = uniqueName;
		this.lastModifiedTimestamp = lastModifiedTimestamp;
	}

	public String getUniqueName()
	{
		return uniqueName;
	}

	public long getLastModifiedTimestamp()
	{
		return lastModifiedTimestamp;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(uniqueName);
		out.writeLong(lastModifiedTimestamp);
	}

	public static final Parcelable.Creator<SnapshotMetadata> CREATOR = new Parcelable.Creator<SnapshotMetadata>()
	{
		@Override
		public SnapshotMetadata createFromParcel(Parcel in)
		{
			return new SnapshotMetadata(in.readString(), in.readLong());
		}

		@Override
		public SnapshotMetadata[] newArray(int size)
		{
			return new SnapshotMetadata[size];
		}
	};
}
