// Stand-in for Play Games' Snapshots: the extra under which the saved-games picker returns the chosen save.
package com.google.android.gms.games.snapshot;

public interface Snapshots
{
	String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
}
