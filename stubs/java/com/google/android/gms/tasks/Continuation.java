// Stand-in for Google Play services Tasks: work that runs after a Task completes and gives the next Task's result.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult>
{
	TContinuationResult then(Task<TResult> task) throws Exception;
}
