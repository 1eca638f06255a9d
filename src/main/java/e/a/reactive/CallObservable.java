package e.a.reactive;

import e.b_2;
import e.d_2;
import e.m;

import io.b.f_2;
import io.b.j;

final class CallObservable<T> extends f_2<m<T>> {
    private final b_2<T> call;

    CallObservable(b_2<T> call) {
        this.call = call;
    }

    @Override protected void b(j<? super m<T>> observer) {
        b_2<T> call = this.call.d();
        CallbackObserver<T> callback = new CallbackObserver<>(call, observer);
        observer.a(callback);
        call.a(callback);
    }

    private static final class CallbackObserver<T> implements d_2<T>, io.b.b.b_2 {
        private final b_2<?> call;
        private final j<? super m<T>> observer;
        boolean completed = false;

        CallbackObserver(b_2<?> call, j<? super m<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override public void a() {
            call.b();
        }

        @Override public void a(b_2<T> call, m<T> response) {
            if (call.c()) {
                return;
            }

            try {
                observer.a_(response);

                if (!call.c()) {
                    completed = true;
                    observer.H_();
                }
            } catch (Throwable t) {
                if (completed) {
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

        @Override public void a(b_2<T> call, Throwable t) {
            if (call.c()) {
                return;
            }

            try {
                observer.a(t);
            } catch (Throwable inner) {
                io.b.c.b_2.b(inner);
                io.b.f.a_2.a(new io.b.c.a_2(t, inner));
            }
        }
    }
}
