/*
 * Carries the data for completing one ride: an identifier, the start and end addresses, and three
 * leg distances: start to first pickup, first pickup to last drop, and last drop to end. Every
 * value is kept as text with plain getters and setters, so nothing here parses, checks or converts
 * them.
 */
package dataRepository.backend.sigmaAPI.models.completeRide;

public class CompleteRideInput
{
    /**
     * The distances are Strings, not numbers, so their unit and number format are whatever the
     * caller puts in and are passed through unchanged.
     */
    private String VR_DistanceFromFIRSTPICKToLASTDROP;

    private String VR_DistanceFromLASTDROPToEnd;

    private String VR_DistanceFromStartToFIRSTPICK;

    private String VR_End_Address;

    private String VR_ID;

    private String VR_Start_Address;

    public String getVR_DistanceFromFIRSTPICKToLASTDROP ()
    {
        return VR_DistanceFromFIRSTPICKToLASTDROP;
    }

    public String getVR_DistanceFromLASTDROPToEnd ()
    {
        return VR_DistanceFromLASTDROPToEnd;
    }

    public String getVR_DistanceFromStartToFIRSTPICK ()
    {
        return VR_DistanceFromStartToFIRSTPICK;
    }

    public String getVR_End_Address ()
    {
        return VR_End_Address;
    }

    public String getVR_ID ()
    {
        return VR_ID;
    }

    public String getVR_Start_Address ()
    {
        return VR_Start_Address;
    }

    public void setVR_DistanceFromFIRSTPICKToLASTDROP (String VR_DistanceFromFIRSTPICKToLASTDROP)
    {
        this.VR_DistanceFromFIRSTPICKToLASTDROP = VR_DistanceFromFIRSTPICKToLASTDROP;
    }

    public void setVR_DistanceFromLASTDROPToEnd (String VR_DistanceFromLASTDROPToEnd)
    {
        this.VR_DistanceFromLASTDROPToEnd = VR_DistanceFromLASTDROPToEnd;
    }

    public void setVR_DistanceFromStartToFIRSTPICK (String VR_DistanceFromStartToFIRSTPICK)
    {
        this.VR_DistanceFromStartToFIRSTPICK = VR_DistanceFromStartToFIRSTPICK;
    }

    public void setVR_End_Address (String VR_End_Address)
    {
        this.VR_End_Address = VR_End_Address;
    }

    public void setVR_ID (String VR_ID)
    {
        this.VR_ID = VR_ID;
    }

    public void setVR_Start_Address (String VR_Start_Address)
    {
        this.VR_Start_Address = VR_Start_Address;
    }

    @Override
    public String toString()
    {
        // The fields are printed in a different order from their declaration, so read the output
        // by label rather than by position.
        return "ClassPojo [VR_DistanceFromFIRSTPICKToLASTDROP = "+VR_DistanceFromFIRSTPICKToLASTDROP+", VR_DistanceFromLASTDROPToEnd = "+VR_DistanceFromLASTDROPToEnd+", VR_End_Address = "+VR_End_Address+", VR_Start_Address = "+VR_Start_Address+", VR_ID = "+VR_ID+", VR_DistanceFromStartToFIRSTPICK = "+VR_DistanceFromStartToFIRSTPICK+"]";
    }
}
