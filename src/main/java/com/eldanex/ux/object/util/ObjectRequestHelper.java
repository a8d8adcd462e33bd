package com.eldanex.ux.object.util;

import com.eldanex.ux.object.bean.CondensingOptions;
import com.eldanex.ux.object.bean.DAMObjectRequest;
import com.eldanex.ux.object.bean.PagedDAMObjectRequest;
import com.eldanex.ux.object.bean.RangedDAMObjectRequest;
import com.eldanex.ux.object.exception.BoundsException;

import java.util.ArrayList;
import java.util.List;

/**
 * A Request Helper class for DAMObjectRequest subclasses.
 */
public class ObjectRequestHelper {

        /**
         * Utility method to convert a specified collection position from an input collection
         * to a zero indexed position in the source collection taking into account any condesing factors
         * and starting positions.
         * @param objectRequest
         * @param collectionSize
         * @param firstIndex
         * @param returnRange
         * @return
         * @throws BoundsException
         */
        public static int[] getRetrievalPositions(DAMObjectRequest objectRequest, int collectionSize, int firstIndex, boolean returnRange) throws BoundsException {

                // Define the retrieval positions based on the return positionss and
                // any condensing options
                int[] result ;

                // A missing condensing option defaults to skip mode with frequency 1, which
                // returns every position. That default is also written back onto the request, so
                // the caller's object changes.
                CondensingOptions condensingOptions = objectRequest.getCondensingOptions();
                if(condensingOptions == null) {
                        condensingOptions = new CondensingOptions();
                        condensingOptions.setMode(CondensingOptions.MODE_SKIP);
                        condensingOptions.setFrequency(1);
                        objectRequest.setCondensingOptions(condensingOptions);
                }

                if(objectRequest.getCondensingOptions().getMode().equals(CondensingOptions.MODE_DROP)) {
                        result = getRetrievalPositionsUsingDropFrequency(
                                        objectRequest,
                                        collectionSize,
                                        firstIndex, returnRange);
                } else {
                        result = getRetrievalPositionsUsingSkipFrequency(
                                        objectRequest,
                                        collectionSize,
                                        firstIndex, returnRange);
                }

                return result;
        }

        /**
         * Returns an list of positions in an input query result set to retrieve.
         * Returned positions are a compilation of the return position specified
         * by the return positions of the objectRequest and any condensing factors
         * applied to the returned result.
         * @param objectRequest
         * @param collectionSize
         * @param firstIndex
         * @param returnRange Hint that the system may return range instead of specific positions if possible.
         * @return
         * @throws BoundsException
         */
        public static int[] getRetrievalPositionsUsingSkipFrequency(DAMObjectRequest objectRequest, int collectionSize, int firstIndex, boolean returnRange) throws BoundsException {
                int pageSize = objectRequest.getPageSize();
                // The frequency is clamped to at least 1, so zero or negative values behave like 1
                // and no position is skipped.
                int frequency = Math.max(objectRequest.getCondensingOptions().getFrequency(), 1);

                // Create a list of positions to retrieve
                // based on the type returend for this request
                int[] assetPositions = new int[0];
                if(objectRequest instanceof RangedDAMObjectRequest) {
                        RangedDAMObjectRequest rangedRequest = (RangedDAMObjectRequest)objectRequest;

                        // The ranged start counts in condensed items. For example, start 3 with
                        // frequency 2 begins at source position 6.
                        int startPosition = rangedRequest.getStartPosition() * frequency;

                        int objectCount = pageSize;
                        // When the request runs past the end, the count shrinks to fit. For
                        // example, with size 10, page size 6, start 0 and frequency 2, 6×2 is
                        // greater than 10, so the count becomes 10/2 = 5.
                        if(((objectCount * frequency) + startPosition) > collectionSize) {
                                // We try again taking into account the frequency before we throw and exception
                                // Thsi could be possible if collection size is 10 from this requets:  size: 6 start 0, frequency 2.
                                objectCount = (collectionSize - startPosition) / frequency;
                        }

                        // Throw a bounds exception
                        if((startPosition < 0) || (startPosition >= collectionSize) || (objectCount < 0)) {
                                throw new BoundsException("error-request-out-of-bounds");
                        }

                        // A range result is flagged by -1 in slot 0, followed by the start and end
                        // positions, both inclusive and both offset by firstIndex.
                        if(frequency == 1 && returnRange==true) {
                            assetPositions = new int[3];
                            // TODO Make this a defined constant
                            assetPositions[0] = -1;
                            assetPositions[1] = startPosition + firstIndex;
                            assetPositions[2] = startPosition + firstIndex + objectCount - 1;
                        } else {
                            assetPositions = new int[objectCount];

                            int nextPosition = startPosition;
                            for(int i=0; i < objectCount; i++) {
                                    // For ranged requests, firstIndex is added to the listed
                                    // positions, as in the paged branch below.
                                    assetPositions[i] = nextPosition + firstIndex;
                                    nextPosition += frequency;
                            }
                        }
                }

                if(objectRequest instanceof PagedDAMObjectRequest) {
                        PagedDAMObjectRequest pagedRequest = (PagedDAMObjectRequest)objectRequest;

                        // For example, page 2 with page size 10 and frequency 2 starts at 40.
                        int startPosition = pagedRequest.getStartPage() * pageSize * frequency;

                        int objectCount = pageSize * pagedRequest.getPageCount();
                        if(((objectCount * frequency) + startPosition) > collectionSize) {
                                // We try again taking into account the frequency before we throw and exception
                                // Thsi could be possible if collection size is 10 from this requets:  size: 6 start 0, frequency 2.
                                objectCount = (collectionSize - startPosition) / frequency;
                        }

                        // Throw a bounds exception
                        if((startPosition < 0) || (startPosition >= collectionSize) || (objectCount < 0)) {
                                throw new BoundsException("error-request-out-of-bounds");
                        }

                        assetPositions = new int[objectCount];

                        int position = 0;
                        for(int i=0; i < objectCount; i++) {
                                assetPositions[i] = startPosition + position + firstIndex;
                                position += frequency;
                        }
                }
                // A request that is neither ranged nor paged gets an empty array.
                return assetPositions;
        }

        /**
         * Returns an list of positions in an input query result set to retrieve.
         * Returned positions are a compilation of the return position specified
         * by the return positions of the objectRequest and any condensing factors
         * applied to the returned result.
         *
         * @param objectRequest
         * @param collectionSize
         * @param firstIndex
         * @param returnRange Hint that the system may return range instead of specific positions if possible.
         * @return
         * @throws BoundsException
         */
        public static int[] getRetrievalPositionsUsingDropFrequency(DAMObjectRequest objectRequest, int collectionSize, int firstIndex, boolean returnRange) throws BoundsException {
                int pageSize = objectRequest.getPageSize();
                // Only negative values are clamped here, so 0 is kept and means that nothing is
                // dropped.
                int frequency = Math.max(objectRequest.getCondensingOptions().getFrequency(), 0);

                // If the frequency is set to 1 then the numnber of objects returned
                // is 0.
                int[] assetPositions = null;
                // A frequency of 1 drops every position, so nothing is returned. This check also
                // protects the (frequency - 1) divisions below from dividing by zero.
                if(frequency == 1) {
                        return new int[0];
                }

                if(objectRequest instanceof RangedDAMObjectRequest) {
                        RangedDAMObjectRequest rangedRequest = (RangedDAMObjectRequest)objectRequest;

                        // Calculate the size of the query result necessary to retrieve the
                        // desired range of positions the client requests.
                        // Eg., get 5 assets starting with the 4th asset with a every 2 condensing factor requires us to request at least:
                        // (4 * 2) / (2 - 1) = 8  until (4 + 5 - 1) * 2 / (2 - 1) = 16.
                        // Well reuglar old division will always give an integer result
                        // Drop is different since it is a dynamic evaluation of nth posiotn

                        int startPosition = frequency == 0 ? rangedRequest.getStartPosition() : (rangedRequest.getStartPosition() * frequency)/(frequency - 1);
                        int endPosition = frequency == 0 ? rangedRequest.getStartPosition() + pageSize - 1 : ((rangedRequest.getStartPosition() + pageSize - 1) * frequency) / (frequency - 1);

                        // The end is clamped to the last index, so the range is inclusive.
                        if(endPosition >= collectionSize) {
                                // Clamp the end to the last position in the collection
                                endPosition = collectionSize - 1;
                        }

                        // Throw a bounds exception
                        if((startPosition < 0) || (startPosition >= collectionSize) || (endPosition < 0)) {
                                throw new BoundsException("error-request-out-of-bounds");
                        }

                        if(frequency == 0) {
                                if(returnRange) {
                                    assetPositions = new int[3];
                                    // TODO Make this a defined constant
                                    assetPositions[0] = -1;
                                    assetPositions[1] = startPosition;
                                    assetPositions[2] = endPosition;
                                } else {
                                    // Handle the special case for 0
                                    assetPositions = new int[endPosition - startPosition + 1];
                                    for(int i=0; i < assetPositions.length; i++) {
                                        assetPositions[i] = startPosition + i;
                                    }
                                }
                        } else {
                            // Every position whose 1-based index is a multiple of the
                            // frequency is dropped from the range.
                            // Also this is ONLY DROP MODE CODE
                            List<Integer> resultList = new ArrayList<Integer>();
                            int range = endPosition - startPosition + 1;
                            int nextPosition = startPosition;
                            for(int i=0; i < range; i++) {
                                // For example, with frequency 3, positions 2, 5, 8 and so on are
                                // dropped because they are the 3rd, 6th, 9th and so on.
                                if((nextPosition + 1)%frequency != 0) {
                                        resultList.add(nextPosition);
                                }
                                nextPosition++;
                            }

                            // Return the caller
                            assetPositions = new int[resultList.size()];
                            for(int i=0; i < assetPositions.length; i++) {
                                    assetPositions[i] = resultList.get(i);
                            }
                        }
                }

                if(objectRequest instanceof PagedDAMObjectRequest) {
                        PagedDAMObjectRequest pagedRequest = (PagedDAMObjectRequest)objectRequest;

                        // Calculate the size of the query result necessary to retrieve the
                        // desired pages the client requests.
                        // Eg., get 5 assets starting with the 4th asset with a every 2 condensing factor requires us to request at least:
                        // (5 * 4 * 2) / (2 - 1) = 40 +

                        int startPosition, endPosition;
                        if(frequency ==0) {
                            startPosition = pagedRequest.getStartPage() * pageSize;
                            endPosition = startPosition + (pagedRequest.getPageCount() * pageSize) - 1;
                            if(endPosition >= collectionSize) {
                                    endPosition = collectionSize - 1;
                            }
                        } else {
                            // Doubles are used so that the end is computed from the unrounded
                            // start before both are cut to integers.
                            double s = (double)(pagedRequest.getStartPage() * pageSize * frequency) / (frequency - 1);
                            double e = s + (double)(pagedRequest.getPageCount() * pageSize * frequency) / (frequency - 1);
                            startPosition = (int)s;
                            endPosition = (int)e;
                            if(endPosition >= collectionSize) {
                                    // In this branch the end is clamped to collectionSize rather
                                    // than size - 1, because the loop below treats it as exclusive
                                    // (range = end - start).
                                    endPosition = collectionSize;
                            }
                        }

                        if((startPosition < 0) || (startPosition >= collectionSize) || (endPosition < 0)) {
                                throw new BoundsException("error-request-out-of-bounds");
                        }

                        if(frequency == 0) {
                            if(returnRange) {
                                assetPositions = new int[3];
                                // TODO Make this a defined constant
                                assetPositions[0] = -1;
                                assetPositions[1] = startPosition;
                                assetPositions[2] = endPosition;
                            } else {
                                // With frequency 0 the end is inclusive, so the page count times
                                // page size gives the number of positions.
                                assetPositions = new int[endPosition - startPosition + 1];
                                for(int i=0; i < assetPositions.length; i++) {
                                        assetPositions[i] = startPosition + i;
                                }
                            }
                        } else {
                                List<Integer> resultList = new ArrayList<Integer>();
                                int range = endPosition - startPosition;
                                int nextPosition = startPosition;
                                for(int i=0; i < range; i++) {
                                    if((nextPosition + 1)%frequency != 0) {
                                            resultList.add(nextPosition);
                                    }
                                    nextPosition++;
                                }

                                // Return the caller
                                assetPositions = new int[resultList.size()];
                                for(int i=0; i < assetPositions.length; i++) {
                                        assetPositions[i] = resultList.get(i);
                                }
                        }
                }
            return assetPositions;
        }

}
