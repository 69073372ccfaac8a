package places;

/**
 * Declares no methods beyond those inherited from its parent type.
 */
@Deprecated
public interface PlaceSnapshot extends m7.f_2<PlaceSnapshot> {
}
