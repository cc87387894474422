/*
 * Fetches chat messages from the server and exposes them from the local store. getChatlist and
 * insertChat post a JSON body to the chat endpoint on an io thread. They split the response's data
 * list into single messages and pass each one to ChatMainRepository on the main thread. Screens
 * read stored messages through the repository's LiveData queries, while isLoading reports whether
 * a request is running. Each request's subscription is added to disposables.
 */
package com.drarevel.school.viewmodels;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drarevel.school.modal.ChatMainModel;
import com.drarevel.school.modal.GetChatMainPojo;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.repositories.ChatMainRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChatMainViewModel extends AndroidViewModel {
    ChatMainRepository chatMainRepository;
    /**
     * Set with postValue, so it can be updated from any thread. It is true when a request starts
     * and false on completion or error.
     */
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Collects each request's subscription so they can be disposed together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ChatMainViewModel(Application application) {
        super(application);
        chatMainRepository = new ChatMainRepository(application);
    }

    /**
     * requestJson must already be a serialized JSON string; it is sent as the application/json
     * request body.
     */
    public void getChatlist(String requestJson) {
        isLoading.postValue(true);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson);
        ApiClient apiClient = new ApiClient();
        // map takes the data list from the response and flatMapIterable emits its items one by
        // one, so an empty list yields only onComplete. In RxJava 2, a null list returned from map
        // is signalled to onError as a NullPointerException.
        DisposableObserver<ChatMainModel> disposableObserver = apiClient.getClient().getAllChat(requestBody)
                .map(new Function<GetChatMainPojo, List<ChatMainModel>>() {
                    @Override
                    public List<ChatMainModel> apply(GetChatMainPojo response) throws Exception {
                        return response.getData();
                    }
                })
                .flatMapIterable(new Function<List<ChatMainModel>, Iterable<ChatMainModel>>() {
                    @Override
                    public Iterable<ChatMainModel> apply(List<ChatMainModel> list) throws Exception {
                        return list;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ChatMainModel>() {
                    @Override
                    public void onNext(ChatMainModel chatMainModel) {
                        // Each message is handed to the repository's insert-or-update as soon as
                        // it arrives, on the main thread.
                        chatMainRepository.insertOrUpdateAsyncTask(chatMainModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "" + e.getLocalizedMessage());
                        // An error only logs and clears the loading flag; messages already handed
                        // to the repository before the error are not undone here.
                        isLoading.postValue(false);
                    }

                    @Override
                    public void onComplete() {
                        isLoading.postValue(false);
                    }
                });
        disposables.add(disposableObserver);
    }

    /**
     * Delegates unchanged, returning the repository's LiveData for this group id and login id.
     */
    public LiveData<List<ChatMainModel>> getAllMesage(int groupId, String login_id) {
        return chatMainRepository.getAllMesage(groupId, login_id);
    }

    public LiveData<List<ChatMainModel>> getLastDate(int groupId, String login_id) {
        return chatMainRepository.getLastDate(groupId, login_id);
    }

    /**
     * Goes through the repository's pending variant, unlike insertOrUpdateAsyncTask below.
     */
    public void savePendingMessage(ChatMainModel chatMainModel) {
        chatMainRepository.insertOrUpdateAsyncTaskPending(chatMainModel);
    }

    /**
     * Runs the same getAllChat request and storage pipeline as getChatlist; only the completion
     * log differs.
     */
    public void insertChat(String requestJson) {
        isLoading.postValue(true);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestJson);
        ApiClient apiClient = new ApiClient();
        DisposableObserver<ChatMainModel> disposableObserver = apiClient.getClient().getAllChat(requestBody)
                .map(new Function<GetChatMainPojo, List<ChatMainModel>>() {
                    @Override
                    public List<ChatMainModel> apply(GetChatMainPojo response) throws Exception {
                        return response.getData();
                    }
                })
                .flatMapIterable(new Function<List<ChatMainModel>, Iterable<ChatMainModel>>() {
                    @Override
                    public Iterable<ChatMainModel> apply(List<ChatMainModel> list) throws Exception {
                        return list;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ChatMainModel>() {
                    @Override
                    public void onNext(ChatMainModel chatMainModel) {
                        chatMainRepository.insertOrUpdateAsyncTask(chatMainModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "" + e.getLocalizedMessage());
                        isLoading.postValue(false);
                    }

                    @Override
                    public void onComplete() {
                        Log.e("TAG", "Completed");
                        isLoading.postValue(false);
                    }
                });
        disposables.add(disposableObserver);
    }

    public void insertOrUpdateAsyncTask(ChatMainModel chatMainModel) {
        chatMainRepository.insertOrUpdateAsyncTask(chatMainModel);
    }


    /**
     * Exposed as LiveData, so callers can observe the flag but cannot set it.
     */
    public LiveData<Boolean> getLoadingStatus() {
        return isLoading;
    }

}
