/*
 * Runs a Retrofit call synchronously on the subscribing thread, emits its single response and then
 * completes. Each subscription clones the stored call, and the disposable handed to the observer
 * cancels that clone, so disposing stops any further events.
 */
package e.a.reactive;

import retrofit2.Call;
import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;

final class CallExecuteObservable<T> extends Observable<Response<T>> {
    private final Call<T> call;

    CallExecuteObservable(Call<T> call) {
        this.call = call;
    }

    @Override protected void subscribeActual(Observer<? super Response<T>> observer) {
        // A Call can be executed only once, so cloning lets the same observable be subscribed more
        // than once.
        Call<T> call = this.call.clone();
        // The disposable is handed over before execute() blocks, so the observer can dispose from
        // another thread while the request is running.
        observer.onSubscribe(new CallDisposable(call));

        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            if (!call.isCanceled()) {
                observer.onNext(response);
            }

            if (!call.isCanceled()) {
                // Set before onComplete so that a throw from onComplete goes to the global handler
                // instead of becoming a second terminal event.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            // Fatal errors such as VirtualMachineError are rethrown at once instead of being
            // delivered.
            io.reactivex.exceptions.Exceptions.throwIfFatal(t);
            if (terminated) {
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

    private static final class CallDisposable implements io.reactivex.disposables.Disposable {
        private final Call<?> call;

        CallDisposable(Call<?> call) {
            this.call = call;
        }

        @Override public void dispose() {
            call.cancel();
        }

        @Override public boolean isDisposed() {
            return call.isCanceled();
        }
    }
}
