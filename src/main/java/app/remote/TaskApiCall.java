/*
 * Adapts d_2's b callback to a typed doExecute. The client is cast to ServiceClient, and a
 * SecurityException or RemoteException thrown by doExecute fails the TaskCompletion instead of
 * propagating.
 */
package app.remote;

import android.os.RemoteException;

import api.Api;
import async.TaskCompletion;
import binding.ServiceClient;

import com.google.android.gms.common.api.internal.d_2;

public abstract class TaskApiCall<TResult> extends d_2
{
    protected abstract void doExecute(final ServiceClient client, final TaskCompletion<TResult> completion) throws RemoteException;
    
    @Override
    protected void b(final Api.Client client, final TaskCompletion completion) {
        // A client of any other type throws ClassCastException here, before doExecute runs.
        final ServiceClient serviceClient = (ServiceClient)client;
        try {
            this.doExecute(serviceClient, completion);
        }
        catch (SecurityException e) {
            completion.setException(e);
        }
        catch (RemoteException e) {
            completion.setException(e);
        }
    }
}
