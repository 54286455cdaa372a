package unnamed;

import b.a.a.a.s0.c.n0;
import b.y.b.a;
import b.y.c.k_2;

public final class ValueHolder extends k_2 implements a {
    public final int classId;
    public final Object value;
    public ValueHolder(int classId, Object value) {
        super(0);
        this.classId = classId;
        this.value = value;
    }
    @Override // b.y.b.a
    public final Object b() {
        int classId = this.classId;
        // Ids 0 and 1 both return value cast to n0.
        if (classId != 0) {
            if (classId != 1) {
                // Any classId other than 0 or 1 throws NullPointerException here.
                throw null;
            }
            return (n0) value;
        }
        return (n0) value;
    }
}
