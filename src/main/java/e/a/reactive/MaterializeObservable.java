package e.a.reactive;

import e.a.reactive.e_2;
import e.m;

import io.b.f_2;
import io.b.j;

/**
 * Wraps each response, or the error of the source, in a result item.
 */
final class MaterializeObservable<T> extends f_2<e_2<T>> {
    private final f_2<m<T>> source;

    MaterializeObservable(f_2<m<T>> source) {
        this.source = source;
    }

    @Override protected void b(j<? super e_2<T>> observer) {
        source.a(new MaterializeObserver<>(observer));
    }

    private static class MaterializeObserver<R> implements j<m<R>> {
        private final j<? super e_2<R>> observer;

        MaterializeObserver(j<? super e_2<R>> observer) {
            this.observer = observer;
        }

        @Override public void a(io.b.b.b_2 d) {
            observer.a(d);
        }

        @Override public void a_(m<R> response) {
            observer.a_(e_2.a(response));
        }

        @Override public void a(Throwable throwable) {
            try {
                observer.a_(e_2.a(throwable));
            } catch (Throwable t) {
                try {
                    observer.a(t);
                } catch (Throwable inner) {
                    io.b.c.b_2.b(inner);
                    io.b.f.a_2.a(new io.b.c.a_2(t, inner));
                }
                return;
            }
            observer.H_();
        }

        @Override public void H_() {
            observer.H_();
        }
    }
}
