package app.session;

import app.session.c_2;
import app.session.d_2;

import h9.a_2;

import java.util.Iterator;
import java.util.Map;

import k8.e_2;

public final class DependencyContinuation extends m8.c_2 {

    public Object result;
    public int label;
    public final c_2 owner;
    public Map dependencies;
    public a_2 mutex;
    public Map pending;
    public d_2 current;
    public Object value;
    public Iterator iterator;

    public DependencyContinuation(c_2 owner, e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the resumed value, sets the high bit of label and re-enters owner.b with this same
     * object, whose fields carry state between entries.
     */
    @Override
    public final Object p(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(this);
    }
}
