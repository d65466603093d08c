package com.dortavik.financereporting.config;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AWSConfig {

  @Value("${finance.aws.s3.secretKey}")
  private String s3SecretKey;

  @Value("${finance.aws.s3.accessKey}")
  private String s3AccessKey;

  @Value("${finance.aws.s3.endpoint}")
  private String s3Endpoint;

  /**
   * Builds one S3 client for the configured endpoint, signing for the AP_SOUTHEAST_1 region. The
   * keys are read once, so changing them needs a context restart. Links are signed with the S3
   * signer, which allows the long-lived presigned links of loan documents.
   */
  @Bean
  public AmazonS3 s3client() {

    BasicAWSCredentials awsCreds = new BasicAWSCredentials(s3AccessKey, s3SecretKey);
    return AmazonS3ClientBuilder.standard()
        .withEndpointConfiguration(
            new EndpointConfiguration(s3Endpoint, Regions.AP_SOUTHEAST_1.getName()))
        .withPathStyleAccessEnabled(true)
        .withClientConfiguration(new ClientConfiguration().withSignerOverride("S3SignerType"))
        .withCredentials(new AWSStaticCredentialsProvider(awsCreds)).build();

  }

}
