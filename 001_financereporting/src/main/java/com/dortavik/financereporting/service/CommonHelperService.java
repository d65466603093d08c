package com.dortavik.financereporting.service;

/**
 * Unlike IS3Service.getPreSignedUrl, this URL builder takes no expiry argument.
 */
public interface CommonHelperService {

    /**
     * Create a public access URL for a resource stored in an S3 bucket.
     *
     * @param bucketName The name of the S3 bucket containing the resource.
     * @param resourceKey The key (or path) of the resource in the S3 bucket.
     * @return The public access URL for the specified resource.
     */
    String createPublicAccessResourceUrl(String bucketName, String resourceKey);
}
