package dataRepository.backend.baseAPI.models

/**
 * The empty constructor leaves all six fields null. The full constructor assigns them in
 * declaration order.
 */
class CMSValidateCasetteInputs {
    /**
     * Getter for property 'oldCassetteId'.
     *
     * @return Value for property 'oldCassetteId'.
     */
    /**
     * Setter for property 'oldCassetteId'.
     *
     * @param oldCassetteId Value to set for property 'oldCassetteId'.
     */
    var oldCassetteId: String? = null
    /**
     * Getter for property 'cassetteId'.
     *
     * @return Value for property 'cassetteId'.
     */
    /**
     * Setter for property 'cassetteId'.
     *
     * @param cassetteId Value to set for property 'cassetteId'.
     */
    var cassetteId: String? = null
    /**
     * Getter for property 'denomination'.
     *
     * @return Value for property 'denomination'.
     */
    /**
     * Setter for property 'denomination'.
     *
     * @param denomination Value to set for property 'denomination'.
     */
    var denomination: String? = null
    /**
     * Getter for property 'count'.
     *
     * @return Value for property 'count'.
     */
    /**
     * Setter for property 'count'.
     *
     * @param count Value to set for property 'count'.
     */
    var count: String? = null
    /**
     * Getter for property 'jobId'.
     *
     * @return Value for property 'jobId'.
     */
    /**
     * Setter for property 'jobId'.
     *
     * @param jobId Value to set for property 'jobId'.
     */
    var jobId: Long? = null
    /**
     * Getter for property 'questionId'.
     *
     * @return Value for property 'questionId'.
     */
    /**
     * Setter for property 'questionId'.
     *
     * @param questionId Value to set for property 'questionId'.
     */
    var questionId: String? = null

    /**
     * Constructor
     */
    constructor()

    /**
     * Constructor
     */
    constructor(
        oldCassetteId: String?,
        cassetteId: String?,
        denomination: String?,
        count: String?,
        jobId: Long?,
        questionId: String?
    ) {
        // Each argument is stored exactly as given, with no null or format checks. Any field may
        // still be null afterwards.
        this.oldCassetteId = oldCassetteId
        this.cassetteId = cassetteId
        this.denomination = denomination
        // count is kept as text and never parsed here, so a non-numeric value passes through
        // unchanged.
        this.count = count
        this.jobId = jobId
        this.questionId = questionId
    }

}
