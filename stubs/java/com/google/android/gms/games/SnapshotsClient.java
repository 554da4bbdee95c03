// Stand-in for Play Games' SnapshotsClient: saved games kept as files in the app's files folder; there is one copy, so no conflicts.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class SnapshotsClient
{
	/** Action of the saved-games picker's Intent. It carries the saved game under Snapshots.EXTRA_SNAPSHOT_METADATA when
	 *  there is one; answering with that Intent picks it. */
	public static final String ACTION_SELECT_SNAPSHOT = "com.google.android.gms.games.SELECT_SNAPSHOT";

	private static final String PREFIX = "gms_snapshot_";

	private final Context context;

	SnapshotsClient(Context context)
	{
		this.context = context;
	}

	private File file(String name)
	{
		return new File(context.getFilesDir(), PREFIX + name);
	}

	public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots)
	{
		Intent intent = new Intent(ACTION_SELECT_SNAPSHOT);
		File[] files = context.getFilesDir().listFiles((dir, n) -> n.startsWith(PREFIX));
		File newest = null;
		for(File f : files == null ? new File[0] : files)
			if(newest == null || f.lastModified() > newest.lastModified())
				newest = f;
		if(newest != null)
			intent.putExtra(Snapshots.EXTRA_SNAPSHOT_METADATA, new SnapshotMetadata(newest.getName().substring(PREFIX.length()), newest.lastModified()));
		return Tasks.forResult(intent);
	}

	public synchronized Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound)
	{
		File f = file(name);
		try
		{
			if(!f.exists() && !createIfNotFound)
				throw new FileNotFoundException("No saved game " + name);
			byte[] data = f.exists() ? Files.readAllBytes(f.toPath()) : new byte[0];
			return Tasks.forResult(new DataOrConflict<>(new Snapshot(new SnapshotMetadata(name, f.lastModified()), data)));
		}
		catch(IOException e)
		{
			return Tasks.forException(e);
		}
	}

	public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata)
	{
		return open(metadata.getUniqueName(), false);
	}

	public synchronized Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange)
	{
		File f = file(snapshot.getMetadata().getUniqueName());
		try
		{
			Files.write(f.toPath(), snapshot.getSnapshotContents().readFully());
			return Tasks.forResult(new SnapshotMetadata(snapshot.getMetadata().getUniqueName(), f.lastModified()));
		}
		catch(IOException e)
		{
			return Tasks.forException(e);
		}
	}

	public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot)
	{
		return Tasks.forResult(new DataOrConflict<>(snapshot));
	}

	public static class DataOrConflict<T>
	{
		private final T data;

		DataOrConflict(T data)
		{
			this.data = data;
		}

		public boolean isConflict()
		{
			return false;
		}

		public T getData()
		{
			return data;
		}

		public SnapshotConflict getConflict()
		{
			return null;
		}
	}

	/** Never made here: saved games have a single copy on this machine. */
	public static class SnapshotConflict
	{
		private SnapshotConflict()
		{
		}

		public Snapshot getSnapshot()
		{
			return null;
		}

		public Snapshot getConflictingSnapshot()
		{
			return null;
		}

		public String getConflictId()
		{
			return null;
		}
	}
}
