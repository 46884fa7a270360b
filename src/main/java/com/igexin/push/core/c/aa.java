/*
 * Overrides a() to hand three values keyed 2, 1 and 20 to h.a()'s result, two passed through the
 * host's a(), then calls host f().
 */
package com.igexin.push.core.c;

import com.igexin.push.b.d;
import com.igexin.push.core.f;

class aa extends d {
    final h a;

    aa(h host) {
        this.a = host;
    }

    @Override
    public void a() {
        h instance = h.a();
        instance.a(this.d, 2, f.y);
        instance.a(this.d, 1, this.a.a(String.valueOf(f.q_2)));
        instance.a(this.d, 20, this.a.a(f.r));
        this.a.f();
    }
}
