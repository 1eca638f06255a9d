package e.a.reactive;

import e.b_2;
import e.m;

import io.b.f_2;
import io.b.j;

final class CallExecuteObservable<T> extends f_2<m<T>> {
    private final b_2<T> call;

    CallExecuteObservable(b_2<T> call) {
        this.call = call;
    }

    @Override protected void b(j<? super m<T>> observer) {
        b_2<T> call = this.call.d();
        observer.a(new CallDisposable(call));

        boolean terminated = false;
        try {
            m<T> response = call.a();
            if (!call.c()) {
                observer.a_(response);
            }

            if (!call.c()) {
                terminated = true;
                observer.H_();
            }
        } catch (Throwable t) {
            io.b.c.b_2.b(t);
            if (terminated) {
                io.b.f.a_2.a(t);
            } else if (!call.c()) {
                try {
                    observer.a(t);
                } catch (Throwable inner) {
                    io.b.c.b_2.b(inner);
                    io.b.f.a_2.a(new io.b.c.a_2(t, inner));
                }
            }
        }
    }

    private static final class CallDisposable implements io.b.b.b_2 {
        private final b_2<?> call;

        CallDisposable(b_2<?> call) {
            this.call = call;
        }

        @Override public void a() {
            call.b();
        }
    }
}
