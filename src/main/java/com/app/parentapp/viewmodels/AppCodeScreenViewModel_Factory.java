/*
 * Builds AppCodeScreenViewModel instances for Dagger injection. The factory keeps two providers.
 * Each get call asks both for their current values and hands them to newInstance, which calls the
 * view model constructor. create is a static way to wrap the providers.
 */
package com.app.parentapp.viewmodels;

import com.app.parentapp.usecase.GetAppTranslationsUsecase;
import com.sollario.livesdk.usecases.GetAppConfigUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCodeScreenViewModel_Factory implements Factory<AppCodeScreenViewModel> {
  private final Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider;

  private final Provider<GetAppTranslationsUsecase> getAppTranslationsUsecaseProvider;

  public AppCodeScreenViewModel_Factory(Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider,
      Provider<GetAppTranslationsUsecase> getAppTranslationsUsecaseProvider) {
    this.getAppConfigUseCaseProvider = getAppConfigUseCaseProvider;
    this.getAppTranslationsUsecaseProvider = getAppTranslationsUsecaseProvider;
  }

  @Override
  public AppCodeScreenViewModel get() {
    // Providers are queried on every call rather than once in the constructor, so whether the use
    // cases are shared or new each time is up to the providers.
    return newInstance(getAppConfigUseCaseProvider.get(), getAppTranslationsUsecaseProvider.get());
  }

  public static AppCodeScreenViewModel_Factory create(
      Provider<GetAppConfigUseCase> getAppConfigUseCaseProvider,
      Provider<GetAppTranslationsUsecase> getAppTranslationsUsecaseProvider) {
    return new AppCodeScreenViewModel_Factory(getAppConfigUseCaseProvider, getAppTranslationsUsecaseProvider);
  }

  /**
   * Usable without providers when both use cases are already resolved.
   */
  public static AppCodeScreenViewModel newInstance(GetAppConfigUseCase getAppConfigUseCase,
      GetAppTranslationsUsecase getAppTranslationsUsecase) {
    return new AppCodeScreenViewModel(getAppConfigUseCase, getAppTranslationsUsecase);
  }
}
