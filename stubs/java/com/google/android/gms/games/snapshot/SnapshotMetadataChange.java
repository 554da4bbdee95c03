// Stand-in for Play Games' SnapshotMetadataChange: no metadata is changed on commit here.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange
{
	private SnapshotMetadataChange()
	{
	}

	public static final class Builder
	{
		public SnapshotMetadataChange build()
		{
			return new SnapshotMetadataChange();
		}
	}
}
