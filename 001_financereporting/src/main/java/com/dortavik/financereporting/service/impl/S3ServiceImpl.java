/*
 * Wraps the AmazonS3 client to upload a file and return its URLs, list keys under a prefix, fetch
 * objects and build presigned GET links. The methods that take a bucket and key check them before
 * calling S3, and they log client errors and rethrow them unchanged, while getFileFromS3Url
 * derives the key from a full URL and turns any failure into an ApplicationException.
 */
package com.dortavik.financereporting.service.impl;

import com.amazonaws.HttpMethod;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ListObjectsRequest;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.dortavik.financereporting.exceptions.ApplicationException;
import com.dortavik.financereporting.service.IS3Service;
import com.dortavik.financereporting.utils.StringUtils;

import java.io.File;
import java.util.Date;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.util.Pair;
import org.springframework.stereotype.Service;

@Service
public class S3ServiceImpl implements IS3Service {

  private static final Logger log = LoggerFactory.getLogger(S3ServiceImpl.class);

  @Autowired
  private AmazonS3 s3client;

  /**
   * Returns the object's plain URL on the left and a presigned URL expiring expireLinkInMillis
   * from now on the right; a null expiry fails while unboxing.
   */
  @Override
  public Pair uploadFile(
      String bucketName, File file, String keyName, Long expireLinkInMillis)
      throws Exception {
    // Bucket, file and key are required before any S3 call; the expiry is not checked here.
    if (StringUtils.isEmpty(bucketName)
        || file == null
        || StringUtils.isEmpty(keyName)) {
      throw new ApplicationException("Required parameter missing");
    }
    String presignedUrl;
    try {
      s3client.putObject(new PutObjectRequest(bucketName, keyName, file));
      presignedUrl = s3client.generatePresignedUrl(bucketName, keyName,
          DateTime.now().plus(expireLinkInMillis).toDate()).toString();

      return Pair.of(s3client.getUrl(bucketName, keyName), presignedUrl);
    } catch (Exception e) {
      log.error("Error occurred in uploading file to s3", e);
      throw e;
    }
  }

  @Override
  public ObjectListing listFiles(String bucketName, String keyName) throws Exception {
    if (StringUtils.isEmpty(bucketName)
        || StringUtils.isEmpty(keyName)) {
      throw new ApplicationException("Required parameter missing");
    }
    try {
      // With "/" as delimiter, keys nested deeper than the prefix appear as common prefixes
      // instead of objects.
      ListObjectsRequest listObjectsRequest = new ListObjectsRequest()
          .withBucketName(bucketName)
          .withPrefix(keyName)
          .withDelimiter("/");
      return s3client.listObjects(listObjectsRequest);
    } catch (Exception e) {
      log.error("Error occurred in listing the files from s3 ", e);
      throw e;
    }
  }

  @Override
  public S3Object getFile(String bucketName, String keyName) throws Exception {
    if (StringUtils.isEmpty(bucketName)
        || StringUtils.isEmpty(keyName)) {
      throw new ApplicationException("Required parameter missing");
    }
    try {
      return s3client.getObject(new GetObjectRequest(bucketName, keyName));
    } catch (Exception e) {
      log.error("Error occurred while fetching the file from s3", e);
      throw e;
    }
  }

  @Override
  public S3Object getFileFromS3Url(String s3BucketName, String s3Url) {
    log.info("Fetching files from s3 for s3Url {}", s3Url);
    // The key is everything after the first ".com/"; if that text is absent, indexOf gives -1 and
    // adding 5 starts the key at the fifth character.
    String s3Key = s3Url.substring(s3Url.indexOf(".com/") + 5);
    S3Object s3Object = null;
    try {
      s3Object = getFile(s3BucketName, s3Key);
    } catch (Exception e) {
      log.error("File not found in S3 bucket with given key: {}", s3Key, e);
      throw new ApplicationException(String.format("File [%s] not found", s3Key));
    }
    // A returned object without content is treated the same as a missing one.
    if (s3Object == null || s3Object.getObjectContent() == null) {
      throw new ApplicationException(String.format("File [%s] not found", s3Key));
    }
    return s3Object;
  }

  @Override
  public String getPreSignedUrl(String s3BucketName, String key, Date date) {
    // This method has no argument checks, unlike the others, and signs the link for GET only.
    return s3client.generatePresignedUrl(s3BucketName, key, date, HttpMethod.GET).toString();
  }
}
