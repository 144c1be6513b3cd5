package app.di;

import app.tags.store.TagRepository;
import dagger.internal.Preconditions;

/** The binding of TagRepository: AppModule.provideTagsManager, checked not null as a provision. */
public final class TagRepositoryModule_ProvideTagRepositoryFactory {
    private TagRepositoryModule_ProvideTagRepositoryFactory() {
    }

    public static TagRepository provideTagRepository() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTagsManager());
    }
}
