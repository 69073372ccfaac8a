package camera

/** What the in-app camera screen captures: a still image, a video, or an image read for its text. */
enum class CameraMode {
    IMAGE,
    VIDEO,
    OCR
}
