/*
 * Sits between a source of Retrofit responses and an observer of bodies. The inner observer passes
 * the upstream disposable straight down, forwards bodies, and uses the errored flag to keep the
 * downstream from seeing another terminal event after the HttpException. Once errored, the
 * source's completion is dropped and its error goes to the global handler.
 */
package e.a.reactive;

import retrofit2.HttpException;
import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Emits the body of each successful response and turns an unsuccessful response into an error.
 */
final class Dematerialize<T> extends Observable<T> {
    private final Observable<Response<T>> source;

    Dematerialize(Observable<Response<T>> source) {
        this.source = source;
    }

    @Override protected void subscribeActual(Observer<? super T> downstream) {
        source.subscribe(new DematerializeObserver<>(downstream));
    }

    private static class DematerializeObserver<R> implements Observer<Response<R>> {
        private final Observer<? super R> downstream;
        /**
         * Set when an unsuccessful response has been turned into an error; it gates onComplete and
         * onError.
         */
        private boolean errored;

        DematerializeObserver(Observer<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override public void onNext(Response<R> response) {
            // isSuccessful covers status codes 200 to 299; a 404, for example, takes the else
            // branch and becomes an HttpException that carries the response.
            if (response.isSuccessful()) {
                downstream.onNext(response.body());
            } else {
                errored = true;
                HttpException e = new HttpException(response);
                try {
                    downstream.onError(e);
                } catch (Throwable t) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(t);
                    // onError threw, so the HTTP error and that throwable go to the global handler
                    // together.
                    io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(e, t));
                }
            }
        }

        @Override public void onComplete() {
            if (!errored) {
                downstream.onComplete();
            }
        }

        @Override public void onError(Throwable throwable) {
            if (!errored) {
                downstream.onError(throwable);
            } else {
                // An error after an unsuccessful response has already been forwarded goes to the global handler.
                Throwable broken = new AssertionError(
                        "This should never happen! Report as a bug with the full stacktrace.");
                broken.initCause(throwable);
                io.reactivex.plugins.RxJavaPlugins.onError(broken);
            }
        }
    }
}
