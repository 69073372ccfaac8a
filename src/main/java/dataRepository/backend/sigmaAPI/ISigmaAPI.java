/*
 * Declares the Retrofit endpoints of the ride and account service. Each method turns its arguments
 * into one HTTP request and returns an unstarted Call, which SigmaAPI enqueues. Login sends a
 * multipart form. The ride-listing and role lookups send query parameters, and the create,
 * approve, token and complete requests send a model object as the body.
 */
package dataRepository.backend.sigmaAPI;

import dataRepository.backend.sigmaAPI.models.addFCMTocken.FCMTockenInput;
import dataRepository.backend.sigmaAPI.models.addFCMTocken.FCMTockenResponse;
import dataRepository.backend.sigmaAPI.models.approveRide.ApproveRideInput;
import dataRepository.backend.sigmaAPI.models.approveRide.ApproveRideResponse;
import dataRepository.backend.sigmaAPI.models.authenticate.LoginResponse;
import dataRepository.backend.sigmaAPI.models.completeRide.CompleteRideInput;
import dataRepository.backend.sigmaAPI.models.completeRide.CompleteRideResponse;
import dataRepository.backend.sigmaAPI.models.createRides.CreateRideInputs;
import dataRepository.backend.sigmaAPI.models.createRides.CreateRideResponse;
import dataRepository.backend.sigmaAPI.models.getAllEmployee.EmployeeResponse;
import dataRepository.backend.sigmaAPI.models.getAllRide.GetAllRideAPIResponse;
import dataRepository.backend.sigmaAPI.models.getEmployeeRole.EmployeeRoleResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ISigmaAPI {

    /**
     * The multipart body carries the form fields that SigmaAPI.loginPro builds, named Galaxyid and
     * Password.
     */
    @POST("AccountsAPI/loginpro")
    Call<LoginResponse> loginPro(@Body MultipartBody params);

    /**
     * Each argument becomes a query parameter under the key shown, and Retrofit leaves out the key
     * of a null argument.
     */
    @GET("RideAPI/GetAllRides?")
    Call<GetAllRideAPIResponse> getAllRide(@Query("EmpCode") String empCode,
                                 @Query("Role") String role,
                                 @Query("Type") String type);

    @GET("RideAPI/GetAllEmployee")
    Call<EmployeeResponse> getAllEmployee();


    @GET("RideAPI/GetEmployeeRole?")
    Call<EmployeeRoleResponse> getEmployeeRole(@Query("EmpCode") String empCode);
    /**
     * The body object is written by the converter the Retrofit instance was built with, so the
     * fields of CreateRideInputs shape the request.
     */
    @POST("RideAPI/CreateRide")
    Call<CreateRideResponse> createRide(@Body CreateRideInputs requestBody);

    @POST("RideAPI/ApproveRide")
    Call<ApproveRideResponse> approveRide(@Body ApproveRideInput requestBody);

    @POST("RideAPI/AddFCMToken")
    Call<FCMTockenResponse> addFCMToken(@Body FCMTockenInput requestBody);

    @POST("RideAPI/CompleteRide")
    Call<CompleteRideResponse> rideCompleted(@Body CompleteRideInput requestBody);
}
