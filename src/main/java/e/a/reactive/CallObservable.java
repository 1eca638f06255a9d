/*
 * Runs a Retrofit call asynchronously, emits its response and then completes, or emits the failure
 * as an error. Each subscription clones the stored call and enqueues it. One CallbackObserver is
 * both the Retrofit callback and the observer's disposable, so disposing cancels the clone, and
 * the cancel checks drop any callback that arrives afterwards.
 */
package e.a.reactive;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;

final class CallObservable<T> extends Observable<Response<T>> {
    private final Call<T> call;

    CallObservable(Call<T> call) {
        this.call = call;
    }

    @Override protected void subscribeActual(Observer<? super Response<T>> observer) {
        Call<T> call = this.call.clone();
        CallbackObserver<T> callback = new CallbackObserver<>(call, observer);
        // onSubscribe comes before enqueue so the observer holds the disposable before any
        // callback can fire.
        observer.onSubscribe(callback);
        call.enqueue(callback);
    }

    private static final class CallbackObserver<T> implements Callback<T>, io.reactivex.disposables.Disposable {
        private final Call<?> call;
        private final Observer<? super Response<T>> observer;
        /**
         * Becomes true just before onComplete; a later throw is then routed to the global handler
         * because the observer has already terminated.
         */
        boolean completed = false;

        CallbackObserver(Call<?> call, Observer<? super Response<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override public void dispose() {
            call.cancel();
        }

        @Override public boolean isDisposed() {
            return call.isCanceled();
        }

        @Override public void onResponse(Call<T> call, Response<T> response) {
            if (call.isCanceled()) {
                return;
            }

            try {
                observer.onNext(response);

                if (!call.isCanceled()) {
                    completed = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                // If onNext threw, completed is still false, so the throwable goes through onError
                // unless the call was cancelled in the meantime.
                if (completed) {
                    io.reactivex.plugins.RxJavaPlugins.onError(t);
                } else if (!call.isCanceled()) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        io.reactivex.exceptions.Exceptions.throwIfFatal(inner);
                        io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, inner));
                    }
                }
            }
        }

        @Override public void onFailure(Call<T> call, Throwable t) {
            // Once disposed, a failure is dropped rather than sent to an observer that no longer
            // wants events.
            if (call.isCanceled()) {
                return;
            }

            try {
                observer.onError(t);
            } catch (Throwable inner) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(inner);
                io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, inner));
            }
        }
    }
}
