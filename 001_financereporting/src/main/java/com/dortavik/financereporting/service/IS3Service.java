package com.dortavik.financereporting.service;

import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3Object;

import java.io.File;
import java.util.Date;

import org.springframework.data.util.Pair;

public interface IS3Service {

    /**
     * Upload file to s3 bucket
     *
     * @param bucket     Name of the bucket in which we need to upload the file
     * @param file       File which needs to be uploaded
     * @param key        Full path of the file in bucket
     * @param expiryTime if >0 then expiry time is set to the uploaded file
     * @return Public url of uploaded file
     */
    public Pair uploadFile(String bucket, File file, String key, Long expiryTime) throws Exception;

    /**
     * Lists the objects in the bucket.
     *
     * @param bucketName The name of the bucket.
     * @param pathPrefix The folder path prefix in the bucket to list objects from.
     * @return A list of the objects within the specified prefix in the bucket.
     */
    public ObjectListing listFiles(String bucketName, String pathPrefix) throws Exception;

    /**
     * Get file from bucket
     *
     * @param bucket Name of the bucket
     * @param key    Name of the file with full path in the bucket
     * @return Downloaded file
     */
    public S3Object getFile(String bucket, String key) throws Exception;

    /**
     * Unlike getFile, this declares no checked exception and takes the object's URL, not its key.
     */
    public S3Object getFileFromS3Url(String bucket, String s3Url);

    /**
     * Expiry is an absolute Date, whereas uploadFile takes expiryTime as a Long.
     */
    String getPreSignedUrl(String bucket, String key, Date expiryDate);
}
