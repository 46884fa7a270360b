/* Stand-in for the Getui SDK's obfuscated task base class (not served): a task with an id field d, run through a(). */
package com.igexin.push.b;

public abstract class d {

    protected long d;

    public abstract void a();
}
