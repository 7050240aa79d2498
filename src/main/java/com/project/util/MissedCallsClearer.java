/*
 * Clears the system missed-call notification by reaching the telephony binder through reflection
 * and calling cancelMissedCallsNotification on it. Every failure is logged under the tag TTT and
 * never rethrown, so callers cannot tell whether the call worked.
 */
package com.project.util;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MissedCallsClearer
{
	public static void clearMissedCallsNotification()
	{
		try
		{
			Method getServiceMethod = Class.forName("android.os.ServiceManager").getMethod("getService", new Class[]{
					String.class});
			// Context.TELEPHONY_SERVICE is the name the phone binder is looked up under;
			// getService is static, hence the null receiver.
			Object telephonyService = getServiceMethod.invoke(null,
					new Object[]{Context.TELEPHONY_SERVICE});

			Class[] declaredClasses = Class.forName("com.android.internal.telephony.ITelephony").getDeclaredClasses();
			Class stubClass = null;
			// The Stub class is located by simple name among ITelephony's nested classes; if none
			// is found, only a debug line is logged.
			for(Class clazz : declaredClasses)
			{
				if(clazz.getSimpleName().equals("Stub"))
				{
					stubClass = clazz;
					break;
				}
			}
			
			if(stubClass != null)
			{
				Method asInterfaceMethod = stubClass.getDeclaredMethod("asInterface", new Class[]{
						Class.forName("android.os.IBinder")});
				// asInterface wraps the raw binder in an ITelephony proxy, so the final method is
				// looked up on the proxy's own class.
				Object iTelephony = asInterfaceMethod.invoke(null, new Object[]{telephonyService});
	
				if (iTelephony != null)
				{
					iTelephony.getClass().getMethod("cancelMissedCallsNotification").invoke(iTelephony);
				}
				else
				{
					Log.w("TTT", "Telephony service is null, can't call cancelMissedCallsNotification");
				}
			}
			else
			{
				Log.d("TTT", "Unable to locate ITelephony.Stub class!");
			}
		}
		catch(ClassNotFoundException e)
        {
            Log.e("TTT", "Failed to clear missed calls notification due to ClassNotFoundException!", e);
        }
        catch(InvocationTargetException e)
        {
            Log.e("TTT", "Failed to clear missed calls notification due to InvocationTargetException!", e);
        }
        catch(NoSuchMethodException e)
        {
            Log.e("TTT", "Failed to clear missed calls notification due to NoSuchMethodException!", e);
        }
        catch(Throwable e)
        {
            // Catches anything else, including runtime errors raised while resolving or invoking,
            // after the three specific cases above.
            Log.e("TTT", "Failed to clear missed calls notification due to Throwable!", e);
        }
	}
}
