package e.a.reactive;

import e.a.reactive.d_2;
import e.m;

import io.b.f_2;
import io.b.j;

/**
 * Emits the body of each successful response and turns an unsuccessful response into an error.
 */
final class Dematerialize<T> extends f_2<T> {
    private final f_2<m<T>> source;

    Dematerialize(f_2<m<T>> source) {
        this.source = source;
    }

    @Override protected void b(j<? super T> downstream) {
        source.a(new DematerializeObserver<>(downstream));
    }

    private static class DematerializeObserver<R> implements j<m<R>> {
        private final j<? super R> downstream;
        private boolean errored;

        DematerializeObserver(j<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override public void a(io.b.b.b_2 d) {
            downstream.a(d);
        }

        @Override public void a_(m<R> response) {
            if (response.d()) {
                downstream.a_(response.e());
            } else {
                errored = true;
                d_2 e = new d_2(response);
                try {
                    downstream.a(e);
                } catch (Throwable t) {
                    io.b.c.b_2.b(t);
                    io.b.f.a_2.a(new io.b.c.a_2(e, t));
                }
            }
        }

        @Override public void H_() {
            if (!errored) {
                downstream.H_();
            }
        }

        @Override public void a(Throwable throwable) {
            if (!errored) {
                downstream.a(throwable);
            } else {
                // An error after an unsuccessful response has already been forwarded goes to the global handler.
                Throwable broken = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                io.b.f.a_2.a(broken);
            }
        }
    }
}
