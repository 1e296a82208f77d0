package app.session;

import com.google.firebase.sessions.api.FirebaseSessionsDependencies;
import com.google.firebase.sessions.api.SessionSubscriber;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class DependencyContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FirebaseSessionsDependencies owner;
    public Map dependencies;
    public Mutex mutex;
    public Map pending;
    public SessionSubscriber.Name current;
    public Object value;
    public Iterator iterator;

    public DependencyContinuation(FirebaseSessionsDependencies owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the resumed value, sets the high bit of label and re-enters owner.getRegisteredSubscribers with this same
     * object, whose fields carry state between entries.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getRegisteredSubscribers(this);
    }
}
