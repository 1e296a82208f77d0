/*
 * An empty final Binder subclass that declares no members of its own.
 */
package app.notification;

import android.os.Binder;

public final class LocalBinder extends Binder {}
