package data.template;

import dataRepository.database.models.SurveyFormTable;

import io.reactivex.Observable;

import processors.coreProcessors.templateProcessor.ITemplateUploaderProcessor;

/**
 * Wraps a template upload by the given processor in an {@link Observable}.
 */
public final class TemplateUploads<T> {

    /**
     * The processor's result for dataRow is produced inside the callable given to
     * Observable.fromCallable; the Observable is raw.
     */
    public static Observable uploadTemplate(ITemplateUploaderProcessor processor,
            SurveyFormTable dataRow) {
        return Observable.fromCallable(() -> {
            return processor.execute(dataRow);
        });
    }

}
