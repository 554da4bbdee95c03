// Stand-in for Google Play services Tasks: a result that completes once; its listeners run on the main looper, also when added after completion.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult>
{
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Runnable> waiting = new ArrayList<>();
	private boolean complete;
	private TResult result;
	private Exception exception;

	Task()
	{
	}

	synchronized void complete(TResult result, Exception exception)
	{
		if(complete)
			throw new IllegalStateException("Task is already complete");
		complete = true;
		this.result = result;
		this.exception = exception;
		for(Runnable r : waiting)
			mainHandler.post(r);
		waiting.clear();
	}

	private synchronized Task<TResult> whenComplete(Runnable r)
	{
		if(complete)
			mainHandler.post(r);
		else
			waiting.add(r);
		return this;
	}

	public synchronized boolean isSuccessful()
	{
		return complete && exception == null;
	}

	public synchronized TResult getResult()
	{
		if(!complete)
			throw new IllegalStateException("Task is not yet complete");
		if(exception != null)
			throw new RuntimeException(exception);
		return result;
	}

	public synchronized <X extends Throwable> TResult getResult(Class<X> type) throws X
	{
		if(type.isInstance(exception))
			throw type.cast(exception);
		return getResult();
	}

	public synchronized Exception getException()
	{
		return exception;
	}

	public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener)
	{
		return whenComplete(() -> listener.onComplete(this));
	}

	public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener)
	{
		return addOnCompleteListener(listener);
	}

	public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener)
	{
		return whenComplete(() -> {
			if(isSuccessful())
				listener.onSuccess(result);
		});
	}

	public Task<TResult> addOnFailureListener(OnFailureListener listener)
	{
		return whenComplete(() -> {
			if(!isSuccessful())
				listener.onFailure(exception);
		});
	}

	public <R> Task<R> continueWith(Continuation<TResult, R> continuation)
	{
		Task<R> next = new Task<>();
		whenComplete(() -> {
			R value;
			try
			{
				value = continuation.then(this);
			}
			catch(Exception e)
			{
				next.complete(null, e);
				return;
			}
			next.complete(value, null);
		});
		return next;
	}

	public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation)
	{
		Task<R> next = new Task<>();
		whenComplete(() -> {
			Task<R> inner;
			try
			{
				inner = continuation.then(this);
			}
			catch(Exception e)
			{
				next.complete(null, e);
				return;
			}
			inner.whenComplete(() -> next.complete(inner.result, inner.exception));
		});
		return next;
	}
}
