/*
 * Turns a stream of Retrofit responses into result items, so the downstream never receives onError
 * from the source. Each response becomes a response result, and a source error becomes one error
 * result followed by completion. The upstream disposable is passed through unchanged.
 */
package e.a.reactive;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Wraps each response, or the error of the source, in a result item.
 */
final class MaterializeObservable<T> extends Observable<Result<T>> {
    private final Observable<Response<T>> source;

    MaterializeObservable(Observable<Response<T>> source) {
        this.source = source;
    }

    @Override protected void subscribeActual(Observer<? super Result<T>> observer) {
        source.subscribe(new MaterializeObserver<>(observer));
    }

    private static class MaterializeObserver<R> implements Observer<Response<R>> {
        private final Observer<? super Result<R>> observer;

        MaterializeObserver(Observer<? super Result<R>> observer) {
            this.observer = observer;
        }

        @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
            observer.onSubscribe(d);
        }

        @Override public void onNext(Response<R> response) {
            // Responses are wrapped whether or not they succeeded; checking the status is left to
            // the consumer.
            observer.onNext(Result.response(response));
        }

        @Override public void onError(Throwable throwable) {
            try {
                observer.onNext(Result.error(throwable));
            } catch (Throwable t) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(inner);
                    io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(t, inner));
                }
                return;
            }
            observer.onComplete();
        }

        @Override public void onComplete() {
            observer.onComplete();
        }
    }
}
