package com.dortavik.financereporting.service;

/**
 * Unlike IS3Service.getPreSignedUrl, this URL builder takes no expiry argument.
 */
public interface CommonHelperService {

    /**
     * Create a public access URL for a resource stored in an S3 bucket.
     *
     * @param encodedResource The encoded link of the resource in the S3 bucket.
     * @param fileName The name of the resource's file.
     * @return The public access URL for the specified resource.
     */
    String createPublicAccessResourceUrl(String encodedResource, String fileName);
}
