/*
 * Fetches chat history from the API and stores each returned entry in the local database through
 * the repository, while the screen reads the stored list as LiveData for a login id. The network
 * call runs on the io scheduler and each entry is delivered on the main thread, where it is handed
 * to insertOrUpdateAsyncTask. isLoading goes true when a fetch starts and false when it completes
 * or fails. Pending subscriptions live in one CompositeDisposable that is cleared with the
 * ViewModel.
 */
package com.drarevel.school.viewmodels;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.drarevel.school.modal.ChatMainHistoryModel;
import com.drarevel.school.modal.GetChatMainHistoryPojo;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.repositories.ChatFrontHistoryRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChatFrontHistoryViewModel extends AndroidViewModel {
    ChatFrontHistoryRepository historyRepository;
    /**
     * Set true at the start of getChatlist and false in onError and onComplete.
     */
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();
    public ChatFrontHistoryViewModel(Application application) {
        super(application);
        historyRepository=new ChatFrontHistoryRepository(application);
    }

    /**
     * requestJson is sent as is, as an application/json request body.
     */
    public void getChatlist(String requestJson) {
        isLoading.postValue(true);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestJson);
        // The response's data list is flattened by flatMapIterable, so onNext runs once per
        // history entry rather than once per response; an empty list goes straight to onComplete.
        disposables.add(new ApiClient().getClient()
                .getAllCHathistoryFront(body)
                .map(new Function<GetChatMainHistoryPojo, List<ChatMainHistoryModel>>() {
                    @Override
                    public List<ChatMainHistoryModel> apply(GetChatMainHistoryPojo response) throws Exception {
                        return response.getData();
                    }
                })
                .flatMapIterable(new Function<List<ChatMainHistoryModel>, Iterable<ChatMainHistoryModel>>() {
                    @Override
                    public Iterable<ChatMainHistoryModel> apply(List<ChatMainHistoryModel> list) throws Exception {
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ChatMainHistoryModel>() {
                    @Override
                    public void onNext(ChatMainHistoryModel historyModel) {
                        //insert values(from api) to local database
                      historyRepository.insertOrUpdateAsyncTask(historyModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "" + e.getLocalizedMessage());
                        // A failure leaves entries already inserted in place; only the loading
                        // flag is reset.
                        isLoading.postValue(false);
                    }

                    @Override
                    public void onComplete() {
                        isLoading.postValue(false);
                    }
                }));
    }
    /**
     * The screen is gone, so a fetch still running is dropped.
     */
    @Override
    protected void onCleared() {
        disposables.clear();
    }

    /**
     * Reads from the local store for the given user, which the API results above fill.
     */
    public LiveData<List<ChatMainHistoryModel>> getAllMesage(int loginId){
        return historyRepository.getAllMesage(loginId);
    }
}
